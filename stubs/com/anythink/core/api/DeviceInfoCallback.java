// Stand-in for TopOn's device info callback (com.anythink.core.api), which no registry here serves.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String initResult);
}
