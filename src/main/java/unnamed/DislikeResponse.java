package unnamed;

/**
 * Answer to a dislike: ret, msg and req_id only.
 */
public class DislikeResponse extends BaseAdapter<Object> {
}
