/*
 * Indexes registered operations two ways: by owner tag and then key in nested maps, and by id in a
 * flat map. register assigns the next id and adds the operation to both. findOperation reads only
 * the flat map. unregister needs the same tag used at register to remove the operation from both.
 */
package com.tencent.ibg.commonlogic.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OperationTable {
    /**
     * Ids wrap modulo this value in nextId.
     */
    private static int idLimit = 10000;
    private Map<String, Map<String, List<Operation>>> operationsByOwner = new HashMap<String, Map<String, List<Operation>>>();
    private Map<Long, Operation> operationsById = new HashMap<Long, Operation>();
    private long idCounter = 0;


    OperationTable() {
    }


    /**
     * Groups operations first by owner tag, then by key. Null input returns 0 and assigns no
     * id.
     */
    public long register(String tag, Operation operation) {
        long id = 0;
        if (operation == null || tag == null) {
            return 0;
        }
        Map<String, List<Operation>> dic = null;
        List<Operation> list = null;
        if (operationsByOwner.containsKey(tag)) {
            dic = operationsByOwner.get(tag);
        } else {
            dic = new HashMap<String, List<Operation>>();
            operationsByOwner.put(tag, dic);
        }

        // getKey turns a null key into "", so keyless operations share one list.
        if (dic.containsKey(operation.getKey())) {
            list = dic.get(operation.getKey());
        } else {
            list = new ArrayList<Operation>();
            dic.put(operation.getKey(), list);
        }
        // The id is set before the flat-map insert, which is keyed on it.
        operation.setId(nextId());
        list.add(operation);
        operationsById.put(operation.getId(), operation);
        id = operation.getId();
        return id;
    }


    public Operation findOperation(long id) {
        return operationsById.containsKey(id) ? operationsById.get(id) : null;
    }


    /**
     * Searches every key's list under the tag for this exact instance. Nothing is removed if the
     * tag differs from the one used at registration.
     */
    public void unregister(String tag, long id) {
        Operation operation = findOperation(id);
        if (operation == null || tag == null) {
            return;
        }
        Map<String, List<Operation>> dic = null;
        List<Operation> list = null;
        if (operationsByOwner.containsKey(tag)) {
            dic = operationsByOwner.get(tag);
        }
        if (dic != null) {
            Iterator<String> it = dic.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                list = dic.get(key);
                // List.remove uses equals; Operation does not override it, so this matches the
                // exact instance. Emptied lists and tag maps are kept.
                if (list.remove(operation)) {
                    operationsById.remove(operation.getId());
                    return;
                }
            }
        }
    }


    private long nextId() {
        // Pre-increments, so the first id is 1; after 9999 the next is 10000 % 10000 = 0, then 1
        // again.
        return ++idCounter % idLimit;
    }
}
