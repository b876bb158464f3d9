/*
 * Parameters for channel lists. code is added only when it is non-null, and jsonPath is kept
 * outside the map, so it is not part of getMap().
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class ChannelListParams extends CommonParams {
    private final String jsonPath;

    public ChannelListParams(String code, String jsonPath) {
        if (code != null) map.put("code", code);
        this.jsonPath = jsonPath;
    }

    public String getJsonPath() {
        return jsonPath;
    }
}
