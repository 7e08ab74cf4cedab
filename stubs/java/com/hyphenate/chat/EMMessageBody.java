// Stands in for the Hyphenate chat SDK's EMMessageBody (base of message bodies).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
