/*
 * Builds every backend address once, when the class loads, by appending fixed paths to BASE_URL.
 * The H5 page routes and the object storage endpoint are derived from that same base, so one
 * setting moves them all together.
 */
package com.example.lenovo.weart.http;

/**
 * The backend's addresses. The base comes from the "weart.server" setting and is this machine by
 * default.
 */
public class HttpApi {
    public static final String BASE_URL = System.getProperty("weart.server", "http://127.0.0.1:8360/");
    /** Object storage for uploads, on the same server; objects lie under "upload/". */
    public static final String OSS_ENDPOINT = BASE_URL.replaceAll("/+$", "");
    public static final String OSS_BUCKET = "weart";
    /** The H5 pages; the code appends "#/..." routes. */
    public static final String H5_URL = BASE_URL + "h5/";
    /**
     * These routes follow the "#" fragment and all carry flag=1.
     */
    public static final String activity = H5_URL + "#/activity/index?flag=1";
    public static final String sprdListDetial = H5_URL + "#/spread/detail?flag=1";
    public static final String introduction = H5_URL + "#/introduction/index?flag=1";

    public static final String versionInfo = BASE_URL + "app/versionInfo";
    public static final String login = BASE_URL + "user/login";
    public static final String userInfoByToken = BASE_URL + "user/infoByToken";
    public static final String mineInfo = BASE_URL + "user/mineInfo";
    public static final String concren = BASE_URL + "user/concern";
    public static final String resume = BASE_URL + "user/resume";
    public static final String commonAll = BASE_URL + "common/all";

    public static final String topInfo = BASE_URL + "home/topInfo";
    public static final String reArtList = BASE_URL + "home/reArtList";
    public static final String followArtList = BASE_URL + "home/followArtList";
    /**
     * Ends with a slash, so callers append the rest of the path.
     */
    public static final String article = BASE_URL + "article/";

    public static final String getFindInfo = BASE_URL + "find/info";
    public static final String exhibitList = BASE_URL + "exhibit/list";
    public static final String getActivityList = BASE_URL + "activity/list";
    public static final String artProjectList = BASE_URL + "artProject/list";

    public static final String worksIndex = BASE_URL + "works/index";
    public static final String worksList = BASE_URL + "works/list";
    /**
     * Differs from folderDel only by the trailing slash; folderDel expects a path segment
     * appended.
     */
    public static final String renewFolder = BASE_URL + "works/folder";
    public static final String folderDel = BASE_URL + "works/folder/";
    public static final String modifyWorkProp = BASE_URL + "works/prop";
    public static final String addWorkByLocal = BASE_URL + "works/addByLocal";
    public static final String delWorkFile = BASE_URL + "works/file";

    /**
     * Also ends with a slash, so callers append the rest of the path.
     */
    public static final String applyInfo = BASE_URL + "exhibitApply/";
    public static final String applyZhanlan = BASE_URL + "exhibitApply/submit";
    public static final String applyList = BASE_URL + "exhibitApply/list";
    public static final String projectReport = BASE_URL + "project/report";

    public static final String getVideoTwoComment = BASE_URL + "comment/second";
}
