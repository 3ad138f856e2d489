/*
 * Install-state codes returned by checkYYBInstalled; MyAppApi falls back to UN_INSTALLED when its
 * module is absent.
 */
package com.tencent.msdk.module.myapp;

/**
 * 应用宝安装状态。
 */
public class eTMYYBInstallState {
    public final static int ALREADY_INSTALLED = 0; // 应用宝已安装并符合最小版本
    public final static int UN_INSTALLED = 1; // 应用宝未安装
    public final static int LOWWER_VERSION_INSTALLED = 2; // 应用宝已安装但版本低于要提供的版本号
}
