package com.tencent.midas.outward.api.request;

/**
 * Stand-in for the pay SDK's request to its general network service, which nothing here fills.
 */
public class APNetRequest {
}
