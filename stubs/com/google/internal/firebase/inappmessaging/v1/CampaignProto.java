// A stand-in for Firebase In-App Messaging's campaign messages (not served here), written from the
// app's calls: a campaign's content, its payload case and the id of each payload.
package com.google.internal.firebase.inappmessaging.v1;

public final class CampaignProto {
    private CampaignProto() {
    }

    public static final class ThickContent {
        public enum PayloadCase { VANILLA_PAYLOAD, EXPERIMENTAL_PAYLOAD }

        private final PayloadCase payloadCase;
        private final Payload payload;

        public ThickContent(PayloadCase payloadCase, Payload payload) {
            this.payloadCase = payloadCase;
            this.payload = payload;
        }

        /** The payload case. */
        public PayloadCase M() {
            return payloadCase;
        }

        /** The vanilla payload. */
        public Payload P() {
            // Gives the one payload whatever the case, while a protobuf oneof getter gives the
            // default instance for a case that is not set.
            return payload;
        }

        /** The experimental payload. */
        public Payload K() {
            return payload;
        }
    }

    public static final class Payload {
        private final String id;

        public Payload(String id) {
            this.id = id;
        }

        /** The campaign's or experiment's id. */
        public String K() {
            return id;
        }
    }
}
