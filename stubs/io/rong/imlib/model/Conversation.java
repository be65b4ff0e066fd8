// Stand-in for the RongCloud IM SDK: Conversation and its types.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM, PUBLIC_SERVICE, APP_PUBLIC_SERVICE;

        /** 小写名，如 "private"（也用在 rong:// 会话地址里） */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
