// Stand-in for the RongCloud IM SDK: Message (no IM server here, so no message ever arrives).
package io.rong.imlib.model;

public class Message {
}
