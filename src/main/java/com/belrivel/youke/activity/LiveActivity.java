/*
 * Runs a live-stream screen: a video player plays the stream URL passed in the intent, while a
 * chat room beside it carries text messages, gift messages and member-join notices. Startup loads
 * the gift list, and the end of that first request joins the chat room named by the IMROOM extra.
 * Only once the join succeeds (or the room reports the user as already joined) are the message and
 * room listeners registered and chatRoom set. Sending, receiving, muting and leaving all use that
 * chatRoom id. Every exit path goes through the confirmation dialog in onBackPressed, which resets
 * the player and leaves the room before the screen closes.
 */
package com.belrivel.youke.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.EmMessageAdapter;
import com.belrivel.youke.adapter.GiftAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.CourseMyInitJson;
import com.belrivel.youke.conn.MemberNicknameJson;
import com.belrivel.youke.util.PagingScrollHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseActivity {

    /**
     * Intent extra keys read by this screen: TITLE and URL feed the player, ID and JID are passed
     * to the gift request, and IMROOM names the chat room to join.
     */
    public static final String TITLE = "title";

    public static final String URL = "url";

    public static final String ID = "id";

    public static final String IMROOM = "imroom";

    public static final String JID = "jid";

    @BindView(R.id.player)
    SuperPlayerView player;
    @BindView(R.id.shut)
    TextView shut;

    @BindView(R.id.messages)
    RecyclerView messages;
    @BindView(R.id.gifts)
    RecyclerView gifts;
    @BindView(R.id.gift)
    LinearLayoutCompat gift;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.tv_danmu)
    TextView tvDanmu;
    @BindView(R.id.edit_danmu)
    EditText editDanmu;
    @BindView(R.id.sent)
    TextView sent;


    /**
     * Empty until a join result sets it. Outgoing messages, the mute call, the receive filter and
     * the join-notice filter all use this id, so anything done before the join addresses an empty
     * room id.
     */
    String chatRoom = "";
    /**
     * Replaced on each successful gift load with the padded, reordered list from getHandleGift.
     * The gift button treats an empty list as "not loaded yet" and starts a new request.
     */
    List<CourseMyInitJson.RespBean.DataBean.GiftBean> giftBeans = new ArrayList<>();
    /**
     * Backing list for the chat RecyclerView. It is only appended to, on the UI thread, and each
     * append is followed by a notify and a scroll to the last index.
     */
    List<EMMessage> emMessageList = new ArrayList<>();

    /**
     * True only until the first gift request ends, so only that request triggers the room join,
     * and only later requests may open the gift panel themselves.
     */
    boolean isFirst = true;
    /**
     * Set once a join succeeds or the server reports the room as already joined. The exit dialog
     * leaves the room only when this is true.
     */
    boolean isIntoRoom = false;
    /**
     * Text shown in the toast after a failed join. Error codes with no case keep whatever this
     * held before, which at first is the initial "not in room" text.
     */
    String isIntoRoomString = "未进入聊天室";

    boolean isDestory = false;
    EmMessageAdapter messageAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = false;
        // The model is built from the TITLE and URL extras and played at once. The quit callback
        // goes through onBackPressed so the exit confirmation still applies.
        SuperPlayerModel model = new SuperPlayerModel();
        model.appid = 0; // 替换为实际的 appid
        model.title = getIntent().getStringExtra(TITLE);
        model.videoURL = getIntent().getStringExtra(URL);
        player.playWithMode(model);
        player.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
            @Override
            public void onQuit(int playerType) {
                onBackPressed();
            }

            @Override
            public void hideViews() {

            }

            @Override
            public void showViews() {

            }
        });


        // Opening the keyboard hides the gift pager and shows the danmu input row, and closing it
        // hides the row again. The input row is therefore only visible while the keyboard is up.
        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean isOpen, int keyboardHeight) {
                if (isOpen) {
                    if (gifts.getVisibility() == View.VISIBLE)
                        gifts.setVisibility(View.GONE);
                    llInput.setVisibility(View.VISIBLE);
                } else {
                    llInput.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // The adapter is built on emMessageList itself, which is why later code adds to that list
        // and then calls notifyDataSetChanged instead of handing the adapter new data.
        messages.setLayoutManager(new LinearLayoutManager(context));
        messageAdapter = new EmMessageAdapter(R.layout.item_chat_message,emMessageList);
        messages.setAdapter(messageAdapter);
        // A tap on a chat message can lead to muting its sender. The room is fetched fresh from
        // the server so that the owner and admin check uses current data rather than the state at
        // join time.
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Taps on the user's own messages do nothing, because the sender id is compared
                // with the logged-in uid.
                if(!TextUtils.equals(MyApplication.preference.getUid(),emMessageList.get(position).getFrom()))
                EMClient.getInstance().chatroomManager().asyncFetchChatRoomFromServer(chatRoom, new EMValueCallBack<EMChatRoom>() {
                    @Override
                    public void onSuccess(EMChatRoom emChatRoom) {
                        // The dialog is offered only when the current user is the room owner or an
                        // admin. If the check fails, nothing happens and no message is shown. The
                        // dialog is posted to the UI thread because the fetch callback is not
                        // assumed to run there.
                        if(emChatRoom != null && isHasPermission(emChatRoom)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new QMUIDialog.MessageDialogBuilder(context)
                                            .setTitle("提示")
                                            .setMessage("是否禁言此用户?")
                                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();

                                                }
                                            })
                                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();

                                                    List<String> members = new ArrayList<String>();
                                                    members.add(emMessageList.get(position).getFrom());
                                                    // The mute length is in milliseconds: 600000 ms =
                                                    // 600 s = 10 minutes, which matches the 10-minute
                                                    // wording of the success toast.
                                                    EMClient.getInstance().chatroomManager().asyncMuteChatRoomMembers(chatRoom, members, 600000, new EMValueCallBack<EMChatRoom>() {
                                                        @Override
                                                        public void onError(int error, String errorMsg) {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Toast.makeText(context, "禁言失败："+errorMsg, Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onSuccess(EMChatRoom emChatRoom) {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The display name comes from the message's "name"
                                                                    // attribute, which this screen sets on every message
                                                                    // it creates. A message without it shows an empty
                                                                    // name in the toast.
                                                                    String name = emMessageList.get(position).getStringAttribute("name", "");
                                                                    Toast.makeText(context, "用户"+name+"已被禁言10分钟", Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                        }
                                                    });

                                                }
                                            })
                                            .create(R.style.QMUI_Dialog).show();
                                }
                            });

                        }
                    }

                    // A failed room fetch shows the server's error text directly.
                    @Override
                    public void onError(int error, String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });


        // The gift request is made first, and its onEnd starts the room join, so the chat is only
        // entered after the gift request has finished.
        getGift();
    }

    /**
     * Returns true when the current uid equals the room owner or appears anywhere in the admin
     * list. For example, uid "u1" with owner "u9" and admins ["u3","u1"] passes on the second
     * admin.
     */
    private boolean isHasPermission(EMChatRoom aRoom) {
        if (TextUtils.equals(MyApplication.preference.getUid(), aRoom.getOwner()))
            return true;
        for (String admin : aRoom.getAdminList()) {
            if (TextUtils.equals(MyApplication.preference.getUid(), admin))
                return true;
        }

        return false;
    }

    /**
     * Requests the gift data with the current uid, the ID and JID extras and the constant "1". A
     * successful reply rebuilds the gift pager, and the first completion also drives the room
     * join.
     */
    private void getGift() {
        new CourseMyInitJson(new AsyCallBack<CourseMyInitJson.RespBean>() {

            @Override
            public void onEnd(String toast, int what) throws Exception {
                super.onEnd(toast, what);
                // 进入聊天室
                if (isFirst)
                    if (!isIntoRoom)
                        into();
                isFirst = false;
            }

            @Override
            public void onSuccess(String toast, int what, Object rawData, CourseMyInitJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, what, rawData, respBean);

                // The reorder keeps the grid's column-wise fill showing gifts left to right per
                // row. Padding to a multiple of 8 keeps each page full for the paging helper.
                giftBeans = getHandleGift(respBean);
                GiftAdapter adapter = new GiftAdapter(R.layout.item_image, giftBeans);

                // The layout manager and adapter are set before the helper is attached, so the
                // helper works against the two-row horizontal grid and starts at the first page.
                PagingScrollHelper scrollHelper = new PagingScrollHelper();
                gifts.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
                gifts.setAdapter(adapter);
                scrollHelper.setUpRecycleView(gifts);
                scrollHelper.updateLayoutManger();
                scrollHelper.scrollToPosition(0);

                adapter.setOnGiftClick(new GiftAdapter.OnGiftClick() {
                    @Override
                    public void onGiftItemClick(CourseMyInitJson.RespBean.DataBean.GiftBean giftBean) {
                        // Gift messages carry the fixed body text and type "2". The gift title and
                        // a count of 1 travel as attributes, which the message adapter can read
                        // apart from typed text of type "1".
                        final EMMessage message = EMMessage.createTxtSendMessage("礼物", chatRoom);
                        message.setChatType(EMMessage.ChatType.ChatRoom);
                        message.setAttribute("name", MyApplication.preference.getNickname());
                        message.setAttribute("type", "2");
                        message.setAttribute("gift_name", giftBean.getTitle());
                        message.setAttribute("gift_num", "1");
                        // The gift is added to the local list only when the status callback
                        // reports success. A failed send leaves the chat unchanged and only shows
                        // a toast.
                        EMClient.getInstance().chatManager().sendMessage(message);
                        message.setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A successful gift send also closes the gift pager, so
                                        // the new message in the chat is visible.
                                        gifts.setVisibility(View.GONE);
                                        emMessageList.add(message);
                                        messageAdapter.notifyDataSetChanged();
                                        messages.scrollToPosition(emMessageList.size() - 1);
                                    }
                                });
                            }

                            @Override
                            public void onError(final int code, String error) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String errorMsg = "";
                                        // Known send error codes map to short texts. For example,
                                        // 215 gives the "you are muted" text. Any other code
                                        // leaves errorMsg empty, so the toast shows only the "send
                                        // failed" prefix.
                                        switch (code) {
                                            case 602:
                                                errorMsg = "聊天室不存在";
                                                break;
                                            case 303:
                                                errorMsg = "未知的server异常";
                                                break;
                                            case 215:
                                                errorMsg = "您已被禁言";
                                                break;
                                            case 201:
                                                errorMsg = "用户未登录";
                                                break;
                                        }
                                        Toast.makeText(context, "发送失败：" + errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                });
                // While isFirst is still true the panel is never opened from here. When a later
                // request, started by the gift button, returns no gifts, the user sees the "no
                // gifts available" toast instead of an empty panel.
                if (!isFirst) {
                    if (giftBeans.isEmpty()) {
                        Toast.makeText(LiveActivity.this, "暂无可用礼物", Toast.LENGTH_SHORT).show();
                    } else
                        gifts.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String toast, int what) throws Exception {
                super.onFail(toast, what);
                // A failed gift request only shows the toast text. giftBeans stays as it was, so a
                // later tap on the gift button retries while the list is still empty.
                Toast.makeText(LiveActivity.this, toast, Toast.LENGTH_SHORT).show();
            }
        }, MyApplication.preference.getUid(), getIntent().getStringExtra(ID), getIntent().getStringExtra(JID), "1").execute(true);
    }

    /**
     * 加入聊天室
     */
    private void into() {
        // The room to join comes from the IMROOM extra. On success chatRoom takes the id reported
        // back by the server, not the extra.
        EMClient.getInstance().chatroomManager().joinChatRoom(getIntent().getStringExtra(IMROOM), new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                isIntoRoom = true;
                chatRoom = emChatRoom.getId();
                // A screen left before the join answered keeps no listeners.
                if (isDestroyed()) return;

                // The listeners are registered only after a successful join, so incoming messages
                // and join notices are handled only once chatRoom holds the room id.
                EMClient.getInstance().chatManager().addMessageListener(msgListener);
                EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomChangeListener);
            }

            @Override
            public void onError(int error, String errorMsg) {
                // The error is handled on the UI thread because it changes views and shared fields
                // and shows a toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each known join error code picks the toast text. Code 701 is the only
                        // one that also marks the room as joined.
                        switch (error) {
                            case 201:
                                isIntoRoomString = "用户未登录";
                                break;
                            case 700:
                                isIntoRoomString = "聊天室不存在";
                                break;
                            // "Already joined" counts as being in the room: the room is the one
                            // asked for, its messages are received, and exiting through the dialog
                            // leaves it.
                            case 701:
                                isIntoRoom = true;
                                chatRoom = getIntent().getStringExtra(IMROOM);
                                if (!isDestroyed()) {
                                    EMClient.getInstance().chatManager().addMessageListener(msgListener);
                                    EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomChangeListener);
                                }
                                isIntoRoomString = "已加入聊天室";
                                break;
                            case 702:
                                isIntoRoomString = "未加入聊天室";
                                break;
                            case 703:
                                isIntoRoomString = "聊天室权限不够";
                                break;
                            case 704:
                                isIntoRoomString = "聊天室成员已满";
                                break;
                            case 705:
                                isIntoRoomString = "聊天室不存在";
                                break;
                        }
                        Toast.makeText(LiveActivity.this, isIntoRoomString, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Reorders the gifts for the two-row horizontal pager in blocks of 8. Each block takes source
     * offsets 0,4,1,5,2,6,3,7, so the grid, which fills top then bottom per column, shows offsets
     * 0-3 on the top row and 4-7 on the bottom row. The result always has a multiple of 8 entries,
     * padded with empty GiftBean objects. For example, 10 gifts give (10+7)/8 = 2 blocks (16
     * entries), and the second block is [8, empty, 9, empty, empty, empty, empty, empty]. With 8
     * gifts there is one block. With 0 gifts the result is empty.
     */
    private List<CourseMyInitJson.RespBean.DataBean.GiftBean> getHandleGift(CourseMyInitJson.RespBean respBean) {
        int[] sonPosition = new int[]{0, 4, 1, 5, 2, 6, 3, 7};
        List<CourseMyInitJson.RespBean.DataBean.GiftBean> orderedGifts = new ArrayList<>();
        // Rounded up, so a partial last block is still produced.
        for (int i = 0; i < (respBean.getData().getGift().size() + 7) / 8; i++) {
            for (int ii = 0; ii < 8; ii++) {
                if ((i * 8) + sonPosition[ii] < respBean.getData().getGift().size())
                    orderedGifts.add(respBean.getData().getGift().get((i * 8) + sonPosition[ii]));
                else
                    orderedGifts.add(new CourseMyInitJson.RespBean.DataBean.GiftBean());
            }
        }

        return orderedGifts;
    }


    /**
     * Replaces the plain back action with a confirmation dialog. The hardware back key, the
     * player's quit callback and the shut button all reach the exit through this dialog.
     */
    @Override
    public void onBackPressed() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定退出直播间?")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The player is reset before leaving, and the room is left only when a
                        // join was recorded, so an exit before the join completed makes no leave
                        // call.
                        player.resetPlayer();
                        if (isIntoRoom) {
                            EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoom);
                        }
                        // Goes through backPress because calling onBackPressed here would just
                        // reopen this dialog.
                        backPress();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Reaches the superclass back handling directly, skipping the overridden dialog. It is used
     * only after the user has confirmed the exit.
     */
    private void backPress() {
        super.onBackPressed();
    }

    /**
     * Handles the four bound views: exit, gift-panel toggle, opening the keyboard for danmu, and
     * sending the typed text.
     */
    @OnClick({R.id.shut, R.id.gift, R.id.tv_danmu, R.id.sent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shut:
                onBackPressed();

                break;
            case R.id.gift:
                // When the panel is hidden, an empty gift list starts a new request, and its
                // onSuccess opens the panel or shows the no-gifts toast. A loaded list just shows
                // the panel. When the panel is visible, this tap hides it.
                if (gifts.getVisibility() == View.GONE) {
                    if (giftBeans.isEmpty()) {
                        getGift();
                    } else
                        gifts.setVisibility(View.VISIBLE);
                } else
                    gifts.setVisibility(View.GONE);

                break;
            case R.id.tv_danmu:
                // Showing the keyboard is enough to reveal the input row, because the keyboard
                // visibility listener in onCreate shows llInput when the keyboard opens.
                QMUIKeyboardHelper.showKeyboard(editDanmu, false);
                break;
            case R.id.sent:
                // Only a zero-length input is rejected. Text made of spaces still passes and is
                // sent.
                if (editDanmu.getText().toString().length() == 0) {
                    Toast.makeText(context, "请输入发送内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Typed danmu is sent as a chat-room text message of type "1" with the user's
                // nickname in "name", addressed to the current chatRoom.
                final EMMessage message = EMMessage.createTxtSendMessage(editDanmu.getText().toString(), chatRoom);
                message.setChatType(EMMessage.ChatType.ChatRoom);
                message.setAttribute("name", MyApplication.preference.getNickname());
                message.setAttribute("type", "1");
                EMClient.getInstance().chatManager().sendMessage(message);
                message.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("============= 发送成功======================");
                                System.out.println("emMessageList.size() = " + emMessageList.size());
                                System.out.println("message = " + editDanmu.getText().toString());
                                // The message is added to the chat only after the send is
                                // confirmed. The keyboard is hidden and the field cleared at the
                                // same point, so a failed send keeps the typed text for another
                                // try.
                                emMessageList.add(message);
                                System.out.println("emMessageList.size() = " + emMessageList.size());
                                messageAdapter.notifyDataSetChanged();
                                messages.scrollToPosition(emMessageList.size() - 1);
                                QMUIKeyboardHelper.hideKeyboard(editDanmu);
                                editDanmu.setText("");
                            }
                        });
                    }

                    @Override
                    public void onError(final int code, String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String errorMsg = "";
                                // Same code-to-text mapping as the gift send. Any unlisted code
                                // produces a toast with only the prefix.
                                switch (code) {
                                    case 602:
                                        errorMsg = "聊天室不存在";
                                        break;
                                    case 303:
                                        errorMsg = "未知的server异常";
                                        break;
                                    case 215:
                                        errorMsg = "您已被禁言";
                                        break;
                                    case 201:
                                        errorMsg = "用户未登录";
                                        break;
                                }
                                Toast.makeText(context, "发送失败：" + errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
                break;
        }
    }

    /**
     * Unregisters both chat listeners before the activity is destroyed, so SDK callbacks no longer
     * reach this screen's views and lists. The player is reset before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomChangeListener);
        player.resetPlayer();
        super.onDestroy();
    }

    /**
     * Only onMemberJoined acts. Every other room event is ignored by this screen.
     */
    EMChatRoomChangeListener chatRoomChangeListener = new EMChatRoomChangeListener() {
        @Override
        public void onChatRoomDestroyed(String s, String s1) {

        }

        @Override
        public void onMemberJoined(String roomId, final String participant) {
            // Events for other rooms are ignored. For the current room, the member's nickname is
            // looked up by participant id before a notice is shown.
            if (TextUtils.equals(roomId, chatRoom)) {

                new MemberNicknameJson(new AsyCallBack<MemberNicknameJson.RespBean>() {
                    @Override
                    public void onSuccess(String toast, int what, Object rawData, MemberNicknameJson.RespBean respBean) throws Exception {
                        super.onSuccess(toast, what, rawData, respBean);
                        // The join notice is built like an outgoing message with type "3" and the
                        // fetched nickname, but it is only added to the adapter and never sent to
                        // the room.
                        EMMessage message = EMMessage.createTxtSendMessage( "加入", chatRoom);
                        message.setChatType(EMMessage.ChatType.ChatRoom);
                        message.setAttribute("name", respBean.data);
                        message.setAttribute("type", "3");
                        messageAdapter.addData(message);
                        messages.scrollToPosition(emMessageList.size() - 1);
                    }
                }, participant).execute(false);
            }
        }

        @Override
        public void onMemberExited(String s, String s1, String s2) {

        }

        @Override
        public void onRemovedFromChatRoom(int i, String s, String s1, String s2) {

        }

        @Override
        public void onMuteListAdded(String s, List<String> list, long l) {

        }

        @Override
        public void onMuteListRemoved(String s, List<String> list) {

        }

        @Override
        public void onAdminAdded(String s, String s1) {

        }

        @Override
        public void onAdminRemoved(String s, String s1) {

        }

        @Override
        public void onOwnerChanged(String s, String s1, String s2) {

        }

        @Override
        public void onAnnouncementChanged(String s, String s1) {

        }
    };

    /**
     * Handles incoming chat messages. Only onMessageReceived acts, and the other callbacks are
     * left empty.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (EMMessage message : messages) {
                        // Only messages addressed to the current chat room are kept. Messages from
                        // any other conversation in the same batch are dropped.
                        if (message.getTo().equals(chatRoom))
                            emMessageList.add(message);
                    }
                    // The adapter is notified once per batch, and the list scrolls to the newest
                    // entry.
                    messageAdapter.notifyDataSetChanged();
                    LiveActivity.this.messages.scrollToPosition(emMessageList.size() - 1);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };


}
