/*
 * Lookup reply holding a list of id and name items; the subclasses reuse this shape for other
 * lookups.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class BoardTypeResponse extends CommonResponse {
    public List<Item> list;

    public static class Item {
        public String id;
        public String name;
    }
}
