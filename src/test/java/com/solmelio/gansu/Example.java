/*
 * Starts the local portal server, adds one board and prints the site info, the root channel list
 * and the board list as a single JSON array. It shows the DAO calls in use and makes no
 * assertions.
 */
package com.solmelio.gansu;

import com.google.gson.Gson;
import com.solmelio.gansu.common.network.http.HttpConfig;
import com.solmelio.gansu.dao.api.*;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        PortalStub.start();
        // Both DAOs share this config, so relative calls from either resolve under the same root.
        HttpConfig config = new HttpConfig("https://portal.example/");
        MainDao main = new MainDao(RuntimeEnvironment.getApplication(), config);
        PoliticsDao politics = new PoliticsDao(RuntimeEnvironment.getApplication(), config);
        politics.addBoard(new BoradEditParams("Street lights", "", ""));
        // Gson serializes every public field of each result, _success included, so failed calls
        // show up in the output as false.
        System.out.println(new Gson().toJson(new Object[] {main.getSiteInfo(false), main.getChannelList(new ChannelListParams(null, null)), politics.getBoardList(new BoradListParams())}));
    }
}
