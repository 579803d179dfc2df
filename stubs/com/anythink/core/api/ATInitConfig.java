// Stand-in for TopOn's per-network init config (com.anythink.core.api), which no registry here serves.
package com.anythink.core.api;

public class ATInitConfig {
}
