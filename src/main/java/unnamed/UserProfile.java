package unnamed;

/**
 * The signed-in user's profile from the content SDK's server.
 */
public class UserProfile extends BaseAdapter<Object> {
    private String avatar;
    private String bgPic;
    private String name;
    private int totalDiggCount;
    private int totalFollowingCount;

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getBgPic() { return bgPic; }
    public void setBgPic(String bgPic) { this.bgPic = bgPic; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getTotalDiggCount() { return totalDiggCount; }
    public void setTotalDiggCount(int count) { this.totalDiggCount = count; }
    public int getTotalFollowingCount() { return totalFollowingCount; }
    public void setTotalFollowingCount(int count) { this.totalFollowingCount = count; }
}
