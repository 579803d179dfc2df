// Stand-in for TopOn's network config (com.anythink.core.api), which no registry here serves.
package com.anythink.core.api;

import java.util.List;

public class ATNetworkConfig {

    private final List<ATInitConfig> initConfigList;

    private ATNetworkConfig(List<ATInitConfig> initConfigList) {
        this.initConfigList = initConfigList;
    }

    public static class Builder {

        private List<ATInitConfig> initConfigList;

        public Builder withInitConfigList(List<ATInitConfig> initConfigList) {
            this.initConfigList = initConfigList;
            return this;
        }

        public ATNetworkConfig build() {
            return new ATNetworkConfig(initConfigList);
        }
    }
}
