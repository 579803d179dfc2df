// Stand-in for Pangle's ad request (com.bytedance.sdk.openadsdk), which no registry here serves.
package com.bytedance.sdk.openadsdk;

/**
 * build hands back the builder's one slot, unlike Pangle, whose build makes a new AdSlot.
 */
public class AdSlot {

    private String codeId;
    private int imageWidth;
    private int imageHeight;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
