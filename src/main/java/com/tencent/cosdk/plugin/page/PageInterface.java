/*
 * Contract for channel pause and exit pages. A listener registered beforehand receives an
 * InnerPageRet when a page closes.
 */
package com.tencent.cosdk.plugin.page;

public interface PageInterface {
    public interface ChannelPageListener {
        public void OnPageClosed(InnerPageRet ret);
    }

    public abstract void setChannelPageListener(ChannelPageListener listener);

    public abstract int showExitPage();
    public abstract int showPuasePage();
}
