package com.cashfree.pg.core.api.persistence;

import com.cashfree.pg.core.api.state.TxnState;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) store of the current transaction's state, kept in
 * memory.
 */
public class CFPersistence {
    private static final CFPersistence INSTANCE = new CFPersistence();

    private TxnState status;

    public static CFPersistence getInstance() {
        return INSTANCE;
    }

    public void setStatus(TxnState status) {
        this.status = status;
    }
}
