/*
 * Runs the DAOs end to end against the local HTTPS server from PortalStub and checks one reply
 * field per call. The calls cover channels, site and app info, version and splash JSON, downloads
 * with progress, subscription, points, and the message-board round trips: add, search, edit,
 * delete, image upload and statistics. JUnit builds a new instance for every test method, so the
 * DAOs, common and reports start fresh each time.
 */
package com.solmelio.gansu;

import com.solmelio.gansu.common.network.http.HttpConfig;
import com.solmelio.gansu.dao.api.*;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    /**
     * Both DAOs get PORTAL as their root, so relative paths resolve under it; FILE is absolute,
     * and HttpRequest uses it unchanged.
     */
    static final String PORTAL = "https://portal.example/", FILE = PORTAL + "files/app.txt";
    MainDao main = new MainDao(RuntimeEnvironment.getApplication(), new HttpConfig(PORTAL));
    PoliticsDao politics = new PoliticsDao(RuntimeEnvironment.getApplication(), new HttpConfig(PORTAL));
    /**
     * Robolectric's application cache directory, used as scratch space for downloads and the
     * upload test's files.
     */
    File dir = RuntimeEnvironment.getApplication().getCacheDir();
    /**
     * Holds only the local.properties entries until a test adds keys to its live map.
     */
    CommonParams common = new CommonParams();
    /**
     * Grows by one "current/total" plus done entry per progress report, e.g. "4/4true"; it is a
     * field so the listener lambda can assign it.
     */
    String reports = "";

    @Before
    public void start() throws Exception {
        // Called before every test; PortalStub ignores the bind failure when the port is already
        // taken, so a server that is already running is reused.
        PortalStub.start();
    }

    @Test
    public void checkVersionUpdate() {
        // downloadUrl from the version JSON must equal FILE, the same URL the downloads test
        // fetches.
        assertEquals(FILE, main.checkVersionUpdate(new VersionUpdateParams(PORTAL + "json/version.json")).downloadUrl);
    }

    @Test
    public void browseChannels() {
        // Both a null and an explicit jsonPath must yield news as the first channel, while a
        // missing JSON file must report _success false, as an object built from "{}" does.
        assertEquals("news", main.getChannelList(new ChannelListParams(null, null)).list.get(0).code);
        assertEquals("news", main.getChannelList(new ChannelListParams(null, "json/channels.json")).list.get(0).code);
        assertFalse(main.getChannelList(new ChannelListParams(null, "json/none.json"))._success);
        // The code news must select children whose first entry is local, and channel 12 must be
        // named Local.
        assertEquals("local", main.getChildChannelList(new ChannelListParams("news", null)).list.get(0).code);
        assertEquals("Local", main.getChannelInfo(new ChannelInfoParams("12")).name);
    }

    @Test
    public void getAppConfig() {
        assertEquals("red", main.getAppConfig().theme);
    }

    @Test
    public void getSplashAd() {
        // linkUrl is compared with PORTAL itself.
        assertEquals(PORTAL, main.getSplashAd(new RequestSplashADParam(PORTAL + "json/splash.json")).linkUrl);
    }

    @Test
    public void downloads() {
        // Downloads two files into dir. Every chunk appends to reports, so only the end is
        // checked: the final done call for FILE, with 4 of 4 bytes.
        main.downloadFiles(dir.getPath(), asList(PORTAL + "json/splash.json", FILE), (current, total, done) -> reports += current + "/" + total + done);
        assertTrue(reports.endsWith("4/4true"));
    }

    @Test
    public void getSiteInfo() {
        // Both values of the flag must yield the same site name.
        assertEquals("Gansu News", main.getSiteInfo(true).name);
        assertEquals("Gansu News", main.getSiteInfo(false).name);
    }

    @Test
    public void subscribe() {
        // getMap returns the live map, so this key is sent with the subscription.
        common.getMap().put("channelId", "11");
        assertTrue(main.subscribe(common)._success);
    }

    @Test
    public void points() {
        // User u1 is expected to have 7 points in total.
        assertEquals(7, main.getPersonalIntegral(new PersonalIntegralParams("u1")).total);
    }

    @Test
    public void reportOpenApp() {
        assertTrue(main.reportOpenApp(new OpenAppParams("device1"))._success);
    }

    /**
     * Adds a board, searches by its title and wraps the first hit's id. Because the first hit is
     * taken, each test uses a title of its own.
     */
    GovDetailParams add(String title, String imgUrl) {
        politics.addBoard(new BoradEditParams(title, "", imgUrl));
        return new GovDetailParams(politics.searchBoards(new BoradSerchParams(title)).list.get(0).id);
    }

    @Test
    public void submitMessageWithImage() throws Exception {
        File image = new File(dir, "a"), back = new File(dir, "b");
        // Three bytes, one negative and one zero, check that binary content survives the upload
        // and download unchanged.
        Files.write(image.toPath(), new byte[] {-119, 'P', 0});
        String url = politics.uploadBoardImage(new BoradUpLoadParams(image)).url;
        add("Road", url);
        // Fetches the returned URL back into b with no progress listener.
        main.downloadFile(back.getPath(), url, null);
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(back.toPath()));
    }

    @Test
    public void browseMessages() {
        String id = add("Bridge", "").getId();
        // The new board's id must appear among all listed boards.
        assertTrue(politics.getBoardList(new BoradListParams()).list.stream().anyMatch(board -> board.id.equals(id)));
    }

    @Test
    public void changeMessage() {
        GovDetailParams lamp = add("Lamp", "");
        BoradEditParams edit = new BoradEditParams("Tunnel", "", "");
        // BoradEditParams takes no id, so the target board's id goes into its map directly.
        edit.getMap().put("id", lamp.getId());
        politics.editBoard(edit);
        assertEquals("Tunnel", politics.getBoardDetail(lamp).title);
        politics.deleteBoard(lamp);
        // After deletion, the detail lookup must report _success false.
        assertFalse(politics.getBoardDetail(lamp)._success);
    }

    @Test
    public void formLookups() {
        // The first leader must be Governor and the first domain Roads.
        assertEquals("Governor", politics.getBoardLeaders(common).list.get(0).name);
        assertEquals("Roads", politics.getBoardDomains(common).list.get(0).name);
    }

    @Test
    public void statisticsFollowMessages() {
        add("Park", "");
        // The statistics total must equal the size of the unfiltered list; adding a board first
        // means neither side is trivially zero.
        assertEquals(politics.getBoardList(new BoradListParams()).list.size(), politics.getBoardStatistics(common).total);
    }
}
