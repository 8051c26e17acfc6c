package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Matching of titles to the home's brand collections (Pixar, National Geographic, ...). Texts are
 * compared after normalize, so the title lists below are written normalized: lower case, no
 * accents, words separated by one space. A title's punctuation becomes a space first, so "Monstros
 * S.A." is listed as "monstros s a".
 */
public final class TitleMatcher {
    public static final Pattern pixarYearPattern = Pattern.compile("(?:19|20)\\d{2}");
    public static final Pattern punctuation = Pattern.compile("[\\p{P}\\p{S}]+");
    public static final Pattern pixarGenrePattern = Pattern.compile("\\b(animacao|animation|animacoes|animados?)\\b");
    public static final Pattern natgeoGenrePattern = Pattern.compile("\\b(documentarios?|documentary|documentaries|natureza|nature)\\b");

    public static final Set<String> pixarMovieTitles = set("toy story", "toy story 2", "toy story 3", "toy story 4",
            "vida de inseto", "a bug s life", "monstros s a", "monsters inc", "procurando nemo", "finding nemo",
            "os incriveis", "os incriveis 2", "the incredibles", "incredibles 2", "carros 2", "carros 3", "cars 2",
            "cars 3", "ratatouille", "wall e", "up altas aventuras", "universidade monstros", "monsters university",
            "divertida mente", "divertida mente 2", "inside out", "inside out 2", "o bom dinossauro",
            "the good dinosaur", "procurando dory", "finding dory", "viva a vida e uma festa",
            "dois irmaos uma jornada fantastica", "red crescer e uma fera", "turning red", "lightyear", "elementos");
    public static final Set<String> pixarSeriesTitles = set("monstros no trabalho", "monsters at work",
            "carros na estrada", "cars on the road", "os dias de dug", "dug days", "ganhar ou perder", "win or lose",
            "forky pergunta", "forky asks a question");
    // Short titles that are also common words match only with the release year.
    public static final Map<String, Integer> pixarYears = new HashMap<>();
    public static final Set<String> natgeoTitles = set("cosmos", "free solo", "marte", "mars", "genius", "genio",
            "bem vindo a terra", "welcome to earth", "sem limites com chris hemsworth", "limitless with chris hemsworth",
            "segredos das baleias", "secrets of the whales", "o mundo segundo jeff goldblum",
            "the world according to jeff goldblum", "um ano no planeta terra", "a year on planet earth",
            "jogos mentais", "brain games", "drenando os oceanos", "drain the oceans", "vida abaixo de zero",
            "life below zero");

    static {
        Object[] years = {"up", 2009, "cars", 2006, "carros", 2006, "brave", 2012, "valente", 2012, "coco", 2017,
                "viva", 2017, "onward", 2020, "soul", 2020, "luca", 2021, "elemental", 2023};
        for (int i = 0; i < years.length; i += 2) {
            pixarYears.put((String) years[i], (Integer) years[i + 1]);
        }
    }

    static Set<String> set(String... titles) {
        return new HashSet<>(java.util.Arrays.asList(titles));
    }

    /** Lower case, no accents, runs of other characters than letters and digits as one space. */
    public static String normalize(String text) {
        return StringUtil.normalize(text).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    /** The descriptive fields of an item's info that can name its studio or brand; "" for none. */
    public static String infoText(JSONObject info) {
        if (info == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"studio", "production_companies", "director", "plot", "description", "keywords"}) {
            text.append(info.optString(key)).append(' ');
        }
        return text.toString();
    }

    /** Whether title occurs in text as whole words; both are normalized. */
    public static boolean containsTitle(String text, String title) {
        return !title.isEmpty() && (" " + text + " ").contains(" " + title + " ");
    }
}
