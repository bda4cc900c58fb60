/*
 * Builds storage paths for per-book and per-user files. Book files sit under the path
 * PepApp.getUploadBookPath returns. The trajectory files are placed under my_cloud using the
 * logged-in user's organisation ids and user id, so those two methods need
 * PepApp.getAccessTokenModel to return a filled model.
 */
package com.dorlavio.core.foxitpep.api;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.model.AccessTokenModel;

public class ApiRoute {

    public static String getBookMarklist(String bookId) {
        String bookpath = PepApp.getUploadBookPath(bookId);
        return bookpath + "TextBookmarkList.json";
    }

    public static String getBookFdflist(String bookId) {
        String bookpath = PepApp.getUploadBookPath(bookId);
        return bookpath + "TextBookAnnot.json";
    }

    public static String getChapSize(String bookId) {
        return "pub_cloud/30/" + bookId + "/" + bookId + ".json";
    }

    public static String getTrajectoryJsonPath() {

        AccessTokenModel model = PepApp.getAccessTokenModel();
        // Comma-separated org ids become nested folders: org_ids "a,b" with user "u" give
        // my_cloud/a/b/u/Data/db_version.json.
        String path = "my_cloud/" + model.dataMap.user_bean.org_ids.replace(",", "/") + "/" + model.dataMap.user_bean.user_id + "/Data/db_version.json";
        return path;
    }
    public static String getTrajectoryDbPath() {
        AccessTokenModel model = PepApp.getAccessTokenModel();
        String path = "my_cloud/" +model.dataMap.user_bean.org_ids.replace(",", "/") + "/" +  model.dataMap.user_bean.user_id + "/Data/" + model.dataMap.user_bean.user_id + ".db";
        return path;
    }
}
