/*
 * Lists the single operation a qos module must provide for QosApi to forward startQos.
 */
package com.tencent.msdk.module.qos;

public interface QosInterface {
	void startQos();
}
