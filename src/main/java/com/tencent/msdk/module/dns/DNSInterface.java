/*
 * Resolves a host name to a Vector of address strings.
 */
package com.tencent.msdk.module.dns;

import java.util.Vector;

public interface DNSInterface {
    Vector<String> getHostByName(String host);
}
