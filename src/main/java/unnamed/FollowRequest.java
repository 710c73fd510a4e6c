package unnamed;

/**
 * What a follow or unfollow is about: the author id, the video it was made from, the entry type and
 * the search id.
 */
public class FollowRequest {
    public String id;
    public long groupId;
    public int type;
    public String source;

    public static FollowRequest obtain() {
        return new FollowRequest();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
