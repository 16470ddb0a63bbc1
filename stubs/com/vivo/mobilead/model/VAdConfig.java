package com.vivo.mobilead.model;

/** Stand-in for vivo's ad SDK: the SDK's config; nothing here reads its values. */
public class VAdConfig {
    public static class Builder {
        /**
         * Setters drop arguments the SDK's builder would keep.
         */
        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig();
        }
    }
}
