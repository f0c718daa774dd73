/*
 * Parses a paged JSON listing into a total, a next value and a list of post beans, reading each
 * post's fields, tags, optional gallery and optional video info. parse fills a fresh PostDataList
 * step by step and returns it whatever happens, so a failed parse shows only through missing or
 * default fields. Each bean's dataType is chosen by which nested objects were present.
 */
package com.galnetra.ddd.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostDataList {
    public int total;
    public String next;
    public List<PostDataBean> items;

    /**
     * Reads keys with the throwing getters, so every key except download must be present with a
     * compatible type, and the first failure stops the whole parse. If it fails before the items
     * list is created, items stays null and any fields not yet read keep their defaults (0 or
     * null), so callers must check items for null.
     */
    public static PostDataList parse(String json) {
        PostDataList postDataList = new PostDataList();
        try {
            JSONObject jsobs = new JSONObject(json);
            postDataList.total = jsobs.getInt("total");
            postDataList.next = jsobs.getString("next");
            postDataList.items = new ArrayList<PostDataBean>();
            JSONArray jsArray = jsobs.getJSONArray("items");
            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject jsObj = jsArray.getJSONObject(i);
                // A bean is added to items only after all its fields are read, so an item that
                // fails midway is dropped along with every item after it.
                PostDataBean postDataBean = new PostDataBean();
                postDataBean.tid = jsObj.getString("tid");
                postDataBean.author_id = jsObj.getString("author_id");
                postDataBean.author = jsObj.getString("author");
                postDataBean.skip_type = jsObj.getString("skip_type");
                postDataBean.title = jsObj.getString("title");
                postDataBean.tag = jsObj.getString("tag");
                JSONArray tagsJsonArray = jsObj.getJSONArray("tags");
                List<String> tagsList = new ArrayList<>();
                for (int a = 0; a < tagsJsonArray.length(); a++) {
                    tagsList.add(tagsJsonArray.getString(a));
                }
                postDataBean.tags = tagsList;
                postDataBean.cover = jsObj.getString("cover");
                postDataBean.is_subscribed = jsObj.getBoolean("is_subscribed");
                postDataBean.is_liked = jsObj.getBoolean("is_liked");
                postDataBean.likes = jsObj.getInt("likes");
                postDataBean.is_favorite = jsObj.getBoolean("is_favorite");
                postDataBean.comments = jsObj.getInt("comments");
                postDataBean.forwards = jsObj.getInt("forwards");
                postDataBean.uptime = jsObj.getString("uptime");
                // download is the only optional key; when it is absent, isDownload stays 0.
                if (jsObj.has("download")){
                    postDataBean.isDownload = jsObj.getInt("download");
                }

                Object galleryObj = jsObj.get("gallery");
                // An array value here, such as an empty [], means no gallery. Any value that is
                // neither an array nor an object also leaves gallery null and dataType unchanged.
                if (galleryObj instanceof JSONArray || galleryObj == null) {
                    postDataBean.gallery = null;
                } else if (galleryObj instanceof JSONObject) {
                    JSONObject galleryTempObj = (JSONObject) galleryObj;
                    JSONArray thumbJson = galleryTempObj.getJSONArray("thumb");
                    JSONArray groupJson = galleryTempObj.getJSONArray("group");
                    PostDataBean.PostDataGallery dataGallery = new PostDataBean.PostDataGallery();
                    dataGallery.group = new ArrayList<>();
                    dataGallery.thumb = new ArrayList<>();
                    for (int a = 0; a < thumbJson.length(); a++) {
                        String thumbStr = thumbJson.getString(a);
                        dataGallery.thumb.add(thumbStr);
                    }
                    for (int b = 0; b < groupJson.length(); b++) {
                        String groupStr = groupJson.getString(b);
                        dataGallery.group.add(groupStr);
                    }
                    postDataBean.gallery = dataGallery;
                    // Fewer than four thumbs gives DataType_3Image, otherwise DataType_4Image: 0
                    // to 3 thumbs map to 3Image, and 4 or more map to 4Image.
                    postDataBean.dataType = thumbJson.length() < 4 ?
                            PostDataBean.DataType.DataType_3Image : PostDataBean.DataType.DataType_4Image;
                }
                Object videoInfoObj = jsObj.get("video_info");
                if (videoInfoObj instanceof JSONArray || videoInfoObj == null) {
                    postDataBean.video_info = null;
                } else if (videoInfoObj instanceof JSONObject) {
                    JSONObject videoInfoTemp = (JSONObject) videoInfoObj;
                    PostDataBean.PostDataVideoInfo videoInfo = new PostDataBean.PostDataVideoInfo();
                    videoInfo.hd = videoInfoTemp.getString("hd");
                    videoInfo.sd = videoInfoTemp.getString("sd");
                    videoInfo.length = videoInfoTemp.getInt("length");
                    videoInfo.playCount = videoInfoTemp.getInt("playCount");
                    postDataBean.video_info = videoInfo;
                    // Set after the gallery branch, so a post with both gallery and video_info
                    // ends up as DataType_Video. With neither, dataType stays null.
                    postDataBean.dataType = PostDataBean.DataType.DataType_Video;
                }
                postDataList.items.add(postDataBean);
            }
        } catch (Exception e) {
            // parse errors leave the list with what was read so far
        }
        return postDataList;
    }

    /**
     * Serializable without a declared serialVersionUID, so the JVM derives one from the class
     * shape, and adding or removing fields makes previously serialized beans unreadable.
     */
    public static class PostDataBean implements Serializable {
        public String tid;
        public String author_id;
        public String author;
        public String skip_type;
        public String title;
        public String tag;
        public List<String> tags;
        public String cover;
        public boolean is_subscribed;
        public boolean is_liked;
        public int likes;
        public boolean is_favorite;
        public int comments;
        public int forwards;
        public String uptime;
        public int isDownload;

        public PostDataGallery gallery;
        public PostDataVideoInfo video_info;
        public DataType dataType;

        /**
         * Prints only the gallery and video info. A bean with neither returns just "PostDataBean :
         * ".
         */
        @Override
        public String toString() {
            String str = "";
            if (gallery != null) {
                str += gallery.toString();
            }
            if (video_info != null) {
                str += video_info.toString();
            }
            return "PostDataBean : " + str;
        }

        public enum DataType {
            DataType_3Image,
            DataType_4Image,
            DataType_Video,
        }

        public static class PostDataVideoInfo implements Serializable {
            public int length;
            public String sd;
            public String hd;
            public int playCount;

            @Override
            public String toString() {
                return "PostDataVideoInfo : " + length + "  " + sd + "   " + hd + "   " + playCount;
            }
        }

        public static class PostDataGallery implements Serializable {
            public List<String> thumb;
            public List<String> group;

            /** The thumb at this index, or null past the end of the list. */
            public String thumbAt(int index) {
                // A negative index still reaches thumb.get and throws IndexOutOfBoundsException.
                // thumb must be non-null, which parse guarantees for any gallery it builds.
                return index < thumb.size() ? thumb.get(index) : null;
            }

            @Override
            public String toString() {
                return "PostDataGallery : " + thumb + "   " + group;
            }
        }
    }
}
