/*
 * Keeps two per-instance registries for subclasses: an OperationTable of pending operations,
 * tagged with the runtime class name, and a lazily created map of weakly held listeners grouped by
 * topic. createOperation registers an operation and returns it carrying its table id, which
 * getOperation and removeOperation later use to look it up and drop it. The listener methods add,
 * remove and read weak entries under a topic string.
 */
package com.tencent.ibg.commonlogic.base;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The functions provided externally should use
 * {@link #addListener(String, Object) addListener},
 * {@link #removeListener(String, Object) removeListener} or
 * {@link #getListeners(String) getListeners} to implement delegates or listener triggers.
 */

public abstract class BaseLogic {
    /**
     * Per instance, so operations created by one logic object are not found through another.
     */
    protected OperationTable operations = new OperationTable();
    protected WeakEntryMap entries;


    /**
     * Returns the runtime subclass name, so createOperation and removeOperation always pass the
     * same tag for one object, which unregister needs in order to find the operation.
     */
    private String getClassName() {
        return this.getClass().getName();
    }


    /**
     * The request id starts at -1. The table assigns the id during register, before this returns.
     */
    protected Operation createOperation(OperationDelegate delegate, String key, Intent intent) {
        Operation operation = new Operation(key, delegate, -1, intent);
        operations.register(getClassName(), operation);
        return operation;
    }


    public Operation getOperation(long operationId) {
        return operations.findOperation(operationId);
    }


    public void removeOperation(long operationId) {
        operations.unregister(getClassName(), operationId);
    }


    protected void addListener(String topic, Object listener) {
        // Created on first add; removeListener and getListeners treat a null map as having no
        // listeners.
        if (entries == null) {
            entries = new WeakEntryMap();
        }
        // No duplicate check: adding the same listener twice stores two entries, and each
        // removeListener call drops only one.
        WeakEntry entry = new WeakEntry(listener);
        entries.add(topic, entry);
    }


    protected void removeListener(String topic, Object listener) {
        if (entries == null) {
            return;
        }
        List<WeakEntry> listens = entries.get(topic);
        if (listens == null) {
            return;
        }
        WeakEntry e = null;
        for (WeakEntry ent : listens) {
            // Matches by identity. Passing null matches the first entry whose listener has been
            // collected.
            if (listener == ent.get()) {
                e = ent;
                break;
            }
        }
        if (e != null) {
            entries.remove(topic, e);
        }
    }


    protected List<Object> getListeners(String topic) {
        List<Object> listeners = new ArrayList<Object>();
        if (entries == null) {
            return listeners;
        }
        List<WeakEntry> listens = entries.get(topic);
        if (listens == null) {
            return listeners;
        }
        // Collected listeners are skipped but their entries stay in the map; the returned list is
        // a fresh snapshot.
        for (WeakEntry entry : listens) {
            Object listener = entry.get();
            if (listener != null) {
                listeners.add(listener);
            }
        }
        return listeners;
    }


}
