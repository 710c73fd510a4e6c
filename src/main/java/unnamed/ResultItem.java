package unnamed;

/** One item of a result list (TextResult's data). */
public class ResultItem {
}
