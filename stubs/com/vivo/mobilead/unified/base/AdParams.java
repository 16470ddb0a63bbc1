package com.vivo.mobilead.unified.base;

/** Stand-in for vivo's ad SDK: an ad request's parameters; nothing here reads them. */
public class AdParams {
    public static class Builder {
        /**
         * Drops positionId, which the SDK's builder keeps for the request.
         */
        public Builder(String positionId) {
        }

        public Builder setWxAppid(String wxAppid) {
            return this;
        }

        public Builder setFetchTimeout(int timeout) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
