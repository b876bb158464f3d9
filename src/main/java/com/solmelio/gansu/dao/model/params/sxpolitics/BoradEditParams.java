/*
 * Puts title, content and imgUrl over the shared settings; no id is set here, so callers that need
 * one add it through getMap().
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class BoradEditParams extends CommonParams {
    public BoradEditParams(String title, String content, String imgUrl) {
        map.put("title", title);
        map.put("content", content);
        map.put("imgUrl", imgUrl);
    }
}
