package com.tencent.ibg.ipick.util;

import android.text.TextUtils;

import com.tencent.ibg.ipick.logic.freqarea.module.AreaItem;
import com.tencent.ibg.ipick.logic.search.module.advance.BaseTreeModule;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers for tree modules (the search filters), matched by id. Lookups in a list also search
 * the children of its entries.
 */
public class ModuleUtils {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when a module with the same id is in the list (entries only, not their children).
     */
    public static boolean containsModule(BaseTreeModule module, List<? extends BaseTreeModule> list) {
        if (module == null || list == null) {
            return false;
        }
        for (BaseTreeModule item : list) {
            if (item != null && TextUtils.equals(item.getmId(), module.getmId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The instance in the list (or among its entries' children) with the module's id, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseTreeModule> T findModule(T module, List<T> list) {
        if (module == null || list == null) {
            return null;
        }
        for (T item : list) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.getmId(), module.getmId())) {
                return item;
            }
            if (item.getmChildList() != null) {
                T found = findModule(module, (List<T>) item.getmChildList());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The instances in the list matching the selected modules, in the selection's order; modules
     * not in the list are dropped. Never null.
     */
    public static <T extends BaseTreeModule> ArrayList<T> findMatchingModules(List<T> selected, List<T> list) {
        ArrayList<T> result = new ArrayList<T>();
        if (selected == null) {
            return result;
        }
        for (T module : selected) {
            T found = findModule(module, list);
            if (found != null) {
                result.add(found);
            }
        }
        return result;
    }

    /**
     * Ids joined by ",": of the modules, or the strings themselves for a list of ids.
     */
    public static String joinModuleIds(List<?> list) {
        List<String> ids = new ArrayList<String>();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof BaseTreeModule) {
                    ids.add(((BaseTreeModule) item).getmId());
                } else if (item != null) {
                    ids.add(item.toString());
                }
            }
        }
        return TextUtils.join(",", ids);
    }

    public static String joinFreqAreaIds(List<AreaItem> areas) {
        List<String> ids = new ArrayList<String>();
        if (areas != null) {
            for (AreaItem area : areas) {
                ids.add(area.getId());
            }
        }
        return TextUtils.join(",", ids);
    }
}
