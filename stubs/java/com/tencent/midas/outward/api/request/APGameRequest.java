package com.tencent.midas.outward.api.request;

/**
 * Stand-in for the pay SDK's game-currency request.
 */
public class APGameRequest extends APBaseRequest {
}
