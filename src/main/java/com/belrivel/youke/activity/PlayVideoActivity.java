/*
 * Plays a course's chapter videos in a SuperPlayerView above a chapter list, and reports viewing
 * to the server. onCreate builds the list, configures the player and sends one
 * CourseMyInitVideoJson request. Its callback fills two parallel lists: list, the rows in the
 * RecyclerView, and tcVideoChapters, which go to the player. It then starts the chapter whose id
 * matches the "jid" extra, optionally seeking to the "position" extra. Player callbacks keep the
 * highlighted row and play count in step with the playing chapter and post watch records through
 * CourseUpWatchJson. An exit record goes through CourseMyExitJson when playback ends or the user
 * backs out.
 */
package com.belrivel.youke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.ChapterListSimpleAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.bean.ChapterBean;
import com.belrivel.youke.conn.CourseMyExitJson;
import com.belrivel.youke.conn.CourseMyInitVideoJson;
import com.belrivel.youke.conn.CourseUpWatchJson;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.view.TCVideoChapter;
import com.fenrilio.helper.http.AsyCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class PlayVideoActivity extends BaseActivity {

	    // Tencent Cloud app id
	    private static final int PLAYER_APP_ID = 0;

	    @BindView(R.id.player)
	    SuperPlayerView player;

	    @BindView(R.id.appBarLayout)
	    LinearLayoutCompat appBarLayout;
	    @BindView(R.id.hide)
	    LinearLayoutCompat hide;
	    @BindView(R.id.tvCName)
	    TextView tvCName;
	    @BindView(R.id.tv_times)
	    TextView tvTimes;
	    @BindView(R.id.iv_head)
	    CircleImageView ivHead;
	    @BindView(R.id.tv_name)
	    TextView tvName;
	    @BindView(R.id.ll_teacher)
	    LinearLayoutCompat llTeacher;
	    @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
	    
	    /**
	     * Both page fields are taken from each response's last_page and current_page, defaulting
	     * to 1, and the load-more listener compares them.
	     */
	    protected int total_page = 1;
		protected int page = 1;
		protected BaseQuickAdapter adapter;
	    protected List<ChapterBean> list = new ArrayList<>();
	    /**
	     * Kept index-aligned with list: both append only entries that have a video URL, in
	     * response order, so an adapter row position is also this chapter's index.
	     */
	    ArrayList<TCVideoChapter> tcVideoChapters = new ArrayList<>();
	    /**
	     * Id of the first anchor, set only when a first-page response has an anchor; teacher-row
	     * clicks do nothing while it is empty.
	     */
	    private String t_id;
	    /**
	     * Intent extra key; its string value is parsed to an int and handed to seekTo once
	     * playback starts.
	     */
	    public  static final String HISTORY_POSITION = "position";
	    
	    /**
	     * Shared by every initData call; it touches adapter, so setUpRecyclerView must run before
	     * any request is sent.
	     */
	    protected AsyCallBack asyCallBack = new AsyCallBack<CourseMyInitVideoJson.RespBean>(){

			@Override
			public void onStart(int what) throws Exception {
				super.onStart(what);
			}

		@Override
			public void onSuccess(String t, int what, CourseMyInitVideoJson.RespBean rb) throws Exception {
				super.onSuccess(t, what, rb);
				// Empty paging fields fall back to 1, so a response without paging info counts as
				// a single page; non-numeric text makes Integer.parseInt throw.
				total_page = TextUtils.isEmpty(rb.getData().getList().getLast_page()) ? 1 : Integer.parseInt(rb.getData().getList().getLast_page());
				page = TextUtils.isEmpty(rb.getData().getList().getCurrent_page()) ? 1 : Integer.parseInt(rb.getData().getList().getCurrent_page());
				// Only the first page resets both lists and fills the header with title, play
				// count and teacher; later pages append.
				if ( page == 1 )
                {
                    list.clear();
                    tcVideoChapters.clear();
                    tvCName.setText(rb.getData().getCourse().getTitle());
                    tvTimes.setText(Integer.toString(rb.getData().getCourse().getHits()) + "次播放");
                    // Only the first anchor is shown; with none, the teacher row is hidden and
                    // t_id keeps its previous value.
                    if (rb.getData().getCourse().getAnchor_id()!=null && !rb.getData().getCourse().getAnchor_id().isEmpty()) {
                        llTeacher.setVisibility(View.VISIBLE);
                        tvName.setText(rb.getData().getCourse().getAnchor_id().get(0).getNickname());
                        Glide.with(context).load(rb.getData().getCourse().getAnchor_id().get(0).getHeadimg())
                                .placeholder(R.mipmap.fake_head)
                                .dontAnimate()
                                .into(ivHead);
                        t_id=rb.getData().getCourse().getAnchor_id().get(0).getId();
                    }else {
                        llTeacher.setVisibility(View.GONE);
                    }
                }
				// Each row shows its time as "start~end", and entries without a video URL are
				// dropped so this list stays aligned with tcVideoChapters.
				for (int i = 0; i <rb.getData().getList().getData().size() ; i++) {
                    ChapterBean bean = new ChapterBean();
                    bean.setId(rb.getData().getList().getData().get(i).getId());
                    bean.setName(rb.getData().getList().getData().get(i).getTitle());
                    bean.setTime(rb.getData().getList().getData().get(i).getTime_s() + "~" +rb.getData().getList().getData().get(i).getTime_e());
                    bean.setLive(false);
                    if (!TextUtils.isEmpty(rb.getData().getList().getData().get(i).getVideo())) {
                        list.add(bean);
                    }
                }
				// model stays empty unless an entry's id equals the "jid" extra; if several match,
				// the last one wins.
				SuperPlayerModel model = new SuperPlayerModel();
				for (int i = 0; i <rb.getData().getList().getData().size() ; i++) {
                    TCVideoChapter chapter = new TCVideoChapter();
                    chapter.title = rb.getData().getList().getData().get(i).getTitle();
                    chapter.url = rb.getData().getList().getData().get(i).getVideo();
                    chapter.hits = rb.getData().getList().getData().get(i).getHits();
                    chapter.id = rb.getData().getList().getData().get(i).getId();
                    chapter.cid = rb.getData().getList().getData().get(i).getCourse_id();
				    if (!TextUtils.isEmpty(rb.getData().getList().getData().get(i).getVideo())) {
                        tcVideoChapters.add(chapter);
                        if (rb.getData().getList().getData().get(i).getId().equals(getIntent().getStringExtra("jid"))) {
                            model.appid = PLAYER_APP_ID;
                            model.title = rb.getData().getList().getData().get(i).getTitle();
                            model.videoURL = rb.getData().getList().getData().get(i).getVideo();
                            model.hits = rb.getData().getList().getData().get(i).getHits();
                            model.id = rb.getData().getList().getData().get(i).getId();
                            model.c_id = rb.getData().getList().getData().get(i).getCourse_id();
                            // size()-1 is the index of the chapter just added, which is also its
                            // row. For example, if entries 0 and 2 have videos and entry 2
                            // matches, size is 2, so row 1 is selected.
                            list.get(tcVideoChapters.size()-1).setSelect(true);
                        }
                    }
                }
				// The player always gets the whole accumulated chapter list, not just this page.
				player.setChapters(tcVideoChapters);
				// Playback starts only when some chapter matched "jid"; otherwise the player just
				// holds the chapters.
				if (!TextUtils.isEmpty(model.videoURL)) {
                    player.playWithMode(model);
                    if (!TextUtils.isEmpty(getIntent().getStringExtra(HISTORY_POSITION))) {
                        final int position =Integer.parseInt(getIntent().getStringExtra(HISTORY_POSITION));
                        // Seeks once on the first start, then unregisters itself. If the saved
                        // position equals the duration, nothing happens and the callback stays
                        // registered for the next start.
                        player.setStartCallback(new SuperPlayerView.PlayStartCallback() {
                                @Override
                                public void onPlayStart() {
                                    if (position != player.getDuration()) {
                                        player.seekTo(position);
                                        player.setStartCallback(null);
                                    }
                                }
                            });
                    }
                }

				// Any successful response ends and disables load-more, so the list stops asking
				// for further pages.
				adapter.loadMoreEnd();
				adapter.setEnableLoadMore(false);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFail(String t, int what) throws Exception {
				super.onFail(t, what);
				// Shows the failure text anchored on the list and marks the load-more footer as
				// failed so it can be retried.
				showFailTips(recyclerView,t);
				adapter.loadMoreFail();
			}

			@Override
			public void onEnd(String t, int what) throws Exception {
				super.onEnd(t, what);
			}
		};

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_play_video);
            // 播放时屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Order matters: the adapter must exist before initData, because the response callback
            // writes to it.
            setUpRecyclerView();
            setUpRefresh();
            setupVideo();
            initData(1);
	    }

	    private void setupVideo(){
	    	 // These settings are written to the shared global config instance, not to this view
	    	 // alone.
	    	 SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
             //关闭悬浮窗播放
             prefs.enableFloatWindow = false;
             //设置播放器渲染模式
             prefs.enableHWAcceleration = true;
	        	player.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
				@Override
				public void onQuit(int playMode) {
					// Quitting from the player goes through onBackPressed, so the exit record is
					// still posted.
					onBackPressed();
				}

				@Override
				public void hideViews() {

				}

				@Override
				public void showViews() {

				}
			});
			player.setHitCallback(new SuperPlayerView.HitCallback() {
				@Override
				public void onModelChange(SuperPlayerModel superPlayerModel, String uin, String stream, String gslb, String from) {
					tvTimes.setText(superPlayerModel.hits + "次播放");
					for (int i = 0; i <list.size() ; i++) {
						list.get(i).setSelect(TextUtils.equals(superPlayerModel.id, list.get(i).getId()));
						adapter.notifyDataSetChanged();
					}

					// Watch records are posted only when both uin and stream are non-empty. One
					// request carries from, uin and stream; the second carries an empty string,
					// the chapter id and the course id.
					if (!TextUtils.isEmpty(uin) && !TextUtils.isEmpty(stream)) {
						new CourseUpWatchJson(new AsyCallBack<CourseUpWatchJson.RespBean>() {
							@Override
							public void onEnd(String t, int what) throws Exception {
								super.onEnd(t, what);
							}
						}, from, MyApplication.preference.getUid(), uin, stream).execute(false);

						new CourseUpWatchJson(new AsyCallBack<CourseUpWatchJson.RespBean>(), "", MyApplication.preference.getUid(), superPlayerModel.id, superPlayerModel.c_id).execute(false);
					}
				}
			});

			player.setEndCallback(new SuperPlayerView.PlayEndCallback() {
				@Override
				public void onPlayEnd(SuperPlayerModel superPlayerModel,float totalTime) {

                    // At the end of playback the duration is sent in both time fields, whereas
                    // back-press sends the current time in the first.
                    new CourseMyExitJson(new AsyCallBack<CourseMyExitJson.RespBean>() {
                        @Override
                        public void onEnd(String t, int what) throws Exception {
                            super.onEnd(t, what);
                            
                        }
                    },Integer.toString(player.getDuration()),Integer.toString(player.getDuration()),MyApplication.preference.getUid(),player.getChapterId(),player.getCourseId()).execute(false);
				}
			});
	    }
	    
	    private void setUpRecyclerView() {
	        recyclerView.setLayoutManager(new LinearLayoutManager(context));
	        recyclerView.setItemAnimator(new DefaultItemAnimator());
			adapter = new ChapterListSimpleAdapter(R.layout.item_chapter_simple, list);
	        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
	            @Override
	            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
	            	SuperPlayerModel model = new SuperPlayerModel();
                    model.appid = PLAYER_APP_ID;
                    model.videoURL = tcVideoChapters.get(position).url;
                    model.title = tcVideoChapters.get(position).title;
                    model.hits = tcVideoChapters.get(position).hits;
                    model.id = tcVideoChapters.get(position).id;
                    model.c_id = tcVideoChapters.get(position).cid;
		        	player.playWithMode(model);
	            }
	        });
	        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// Asks for the next page only while the last response reported more pages;
					// otherwise it closes the load-more footer.
					if (page<total_page){
						initData(page+1);
					}else {
						adapter.loadMoreEnd();
					}
				}
			},recyclerView);

	        recyclerView.setAdapter(adapter);
	    }


        private void setUpRefresh() {
        }

	    private void initData(int nextPage) {
			// The request carries the user id, the course "id" extra and the chapter "jid" extra;
			// results arrive in asyCallBack.
			new CourseMyInitVideoJson(asyCallBack, MyApplication.preference.getUid(), getIntent().getStringExtra("id"), getIntent().getStringExtra("jid")).execute(page == 1);
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();
	        // 1: playing; leave float mode (3) for window mode (1)
	        if (player.getPlayState() == 1) {
                player.onResume();
                if (player.getPlayMode() == 3) {
                    player.requestPlayMode(1);
                }
            }
	    }

	    @Override
	    public void onBackPressed() {
	        // With a chapter loaded, the exit record is posted first. The player is reset and the
	        // activity finishes only in that request's onEnd, so the screen stays until the
	        // request completes.
	        if (!TextUtils.isEmpty(player.getChapterId())){
                new CourseMyExitJson(new AsyCallBack<CourseMyExitJson.RespBean>() {
                    @Override
                    public void onEnd(String t, int what) throws Exception {
                        super.onEnd(t, what);
                        player.resetPlayer();
                        superBack();
                    }
                },Integer.toString(player.getCurrentPlaybackTime()),Integer.toString(player.getDuration()),MyApplication.preference.getUid(),player.getChapterId(),player.getCourseId()).execute(false);
            }else {
                super.onBackPressed();
            }
	    }
	    
	    /**
	     * Returns the id of the first selected row, or "" when none is selected.
	     */
	    private String getCurrentId() {
	    	for (int i = 0 ; i < list.size() ; i ++ ) {
	    		if (list.get(i).isSelect()) {
	    			return list.get(i).getId();
	    		}
	    	}
	    	return "";
		}
	    
	    
	   /**
	    * Lets the anonymous exit callback reach the default back handling without re-entering this
	    * class's override.
	    */
	   public void superBack(){
		   super.onBackPressed();
	   }

	     @Override
	     protected void onDestroy() {
	         //销毁播放器
	         player.resetPlayer();
	         super.onDestroy();
	     }

	@OnClick(R.id.ll_teacher)
	public void onViewClicked() {
		// Opens the teacher page with t_id as its "id" extra, and does nothing until a first-page
		// response has set t_id.
		if (!TextUtils.isEmpty(t_id))
			startVerifyActivity(TeacherActivityActivity.class,new Intent().putExtra("id",t_id));
	}
}
