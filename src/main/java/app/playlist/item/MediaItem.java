/*
 * Describes one playable item: type codes, the URL, size, duration, aspect name and optional
 * episode data. The create factories fix mediaType: the overload without movieTime uses 1 and a
 * duration of 0, and the other two use 2. Every factory and constructor funnels into the
 * fourteen-argument constructor.
 */
package app.playlist.item;

public class MediaItem {
    /**
     * media type
     */
    public int mediaType;

    /**
     * url type
     */
    public int urlType;

    /**
     * resource type
     */
    public int resourceType = 2;

    /**
     * display type
     */
    public int displayType = 2;

    /**
     * output type
     */
    public int outputType = 2;

    /**
     * name
     */
    public String name;
    public String episodeName;
    public int episodeNumber = 0;

    /**
     * cover image url
     */
    public String coverUrl;


    /**
     * media url
     */
    public String mediaUrl;

    /**
     * play time
     */
    public long movieTime;

    public int width;
    public int height;

    /**
     * aspect mode
     */
    public String aspect;

    /**
     * Used by CacheTask.fromCursor, which overwrites the fields. Only this path keeps the default
     * of 2 for resourceType, displayType and outputType.
     */
    public MediaItem()
    {
    }

    /**
     * Creates an item with mediaType 1 and movieTime 0, with no cover or episode data.
     */
    public static MediaItem create(
            int urlType, int resourceType, int displayType, String aspect, int outputType,
            String mediaUrl, int width, int height, String name
    )
    {
        return new MediaItem(
                1, urlType, resourceType, displayType, aspect, outputType, mediaUrl,
                0, width, height, name
        );
    }

    /**
     * Creates an item with mediaType 2 and the given duration, with no cover or episode data.
     */
    public static MediaItem create(
            int urlType, int resourceType, int displayType, String aspect, int outputType,
            String mediaUrl, long movieTime, int width, int height, String name
    )
    {
        return new MediaItem(
                2, urlType, resourceType, displayType, aspect, outputType, mediaUrl,
                movieTime, width, height, name
        );
    }

    /**
     * Same as the previous overload, but also sets the cover URL; episodeNumber is 0 and
     * episodeName is null.
     */
    public static MediaItem create(
            int urlType, int resourceType, int displayType, String aspect, int outputType,
            String mediaUrl, long movieTime, int width, int height, String name, String coverUrl
    )
    {
        return new MediaItem(
                2, urlType, resourceType, displayType, aspect, outputType, mediaUrl,
                movieTime, width, height, name, coverUrl, 0, null
        );
    }

    /**
     * Delegates with coverUrl null, episodeNumber 0 and episodeName null.
     */
    public MediaItem(
            int mediaType, int urlType, int resourceType, int displayType, String aspect,
            int outputType, String mediaUrl, long movieTime, int width, int height, String name
    )
    {
        this(mediaType, urlType, resourceType, displayType, aspect,
                outputType, mediaUrl, movieTime, width, height, name, null, 0, null);
    }

    /**
     * Assigns every argument directly, with no validation or defaulting.
     */
    public MediaItem(
            int mediaType, int urlType, int resourceType, int displayType, String aspect,
            int outputType, String mediaUrl, long movieTime, int width, int height, String name,
            String coverUrl, int episodeNumber, String episodeName
    )
    {
        this.mediaType = mediaType;
        this.urlType = urlType;
        this.resourceType = resourceType;
        this.displayType = displayType;
        this.aspect = aspect;
        this.outputType = outputType;
        this.mediaUrl = mediaUrl;
        this.movieTime = movieTime;
        this.width = width;
        this.height = height;
        this.name = name;
        this.coverUrl = coverUrl;
        this.episodeNumber = episodeNumber;
        this.episodeName = episodeName;
    }
}
