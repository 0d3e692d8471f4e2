package pk.melvabex.talentApp.app;

/**
 * Server endpoints and the local media directory name. URL_VIDEO_PATH ends with a slash so a
 * stored file name can be appended directly, e.g. URL_VIDEO_PATH + "clip.mp4".
 */
public class AppConfig {
	// Server user login url
	public static String URL_LOGIN = "https://videoportal.example/public/api/login";

	// Server user register url
	public static String URL_REGISTER = "https://videoportal.example/public/api/register";
	// Server Facebook user register url
	public static String URL_FB_REGISTER = "https://videoportal.example/public/api/fb";
	// Server user get profile
	public static final String URL_GET_PROFILE = "http://videoportal.example/public/api/profile";
	// Server user post profile
	public static final String URL_POST_PROFILE = "http://videoportal.example/public/api/updateprofile";
	// Server Get Categories
	public static String URL_CATEGORIES = "http://videoportal.example/public/api/categories";
	// Server Get Video Library
	public static String URL_LIBRARY = "http://videoportal.example/public/api/library";
	// Server get paticular users video
	public static String URL_MY_LIBRARY = "http://videoportal.example/public/api/myLibrary";
	// Server file upload url
	public static final String FILE_UPLOAD_URL = "http://videoportal.example/public/api/recording";
	// Server search
	public static String URL_SEARCH = "http://videoportal.example/public/api/search";
	// Server play
	public static String URL_PLAY = "http://videoportal.example/public/api/play";
	// Server uploaded videos path
	public static String URL_VIDEO_PATH = "http://videoportal.example/public/uploads/";
	// Server Delete Video
	public static final String URL_DELETE_RECORDING = "http://videoportal.example/public/api/delete";
	// Server rating
	public static String URL_RATING = "http://videoportal.example/public/api/rating";

	// Directory name to store captured images and videos
	public static final String IMAGE_DIRECTORY_NAME = "talentApp_video";
}
