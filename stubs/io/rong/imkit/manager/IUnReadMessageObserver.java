// Stand-in for the RongCloud IM SDK: IUnReadMessageObserver, told the unread total on the main thread.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
