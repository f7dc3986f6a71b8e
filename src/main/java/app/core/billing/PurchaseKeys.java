package app.core.billing;

import app.billing.PurchaseResult;

/**
 * Reads a purchase result: SUCCESS gives the purchased product of a success, FAILURE the message
 * of a failure; the other kind gives null, so the chain is empty.
 */
public enum PurchaseKeys implements h.a.i0.g_2<PurchaseResult, Object> {
    SUCCESS {
        @Override
        public Object apply(PurchaseResult result) {
            return result.success ? result.payload : null;
        }
    },
    FAILURE {
        @Override
        public Object apply(PurchaseResult result) {
            return result.success ? null : result.message;
        }
    }
}
