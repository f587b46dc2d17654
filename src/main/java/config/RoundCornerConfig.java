package config;

/** Switches rounded corners on app image previews. */
public class RoundCornerConfig {
    /** When false, RoundRectImageView draws as a plain ImageView. */
    public static boolean enabled = true;
}
