/*
 * Abstract base that joins Plugin with PageInterface, so a concrete page plugin must implement all
 * three page methods.
 */
package com.tencent.cosdk.plugin.page;

import com.tencent.cosdk.plugin.Plugin;

public abstract class PageInterfaceImp extends Plugin implements PageInterface {
    public abstract void setChannelPageListener(ChannelPageListener listener);
    public abstract int showExitPage();
    public abstract int showPuasePage();
}
