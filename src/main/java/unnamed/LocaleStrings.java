/*
 * Holds a fixed table that maps each Portuguese UI text to its English and Spanish forms, filled
 * once in the static initializer. Lookups must use the exact Portuguese string as key, with the
 * same accents, case and trailing symbols; a text with no entry gets null from translations.get.
 * Index 0 of each array is English and index 1 is Spanish.
 */
package unnamed;

import java.util.HashMap;

/** The app's Portuguese texts with their English [0] and Spanish [1] forms. */
public final class LocaleStrings {
    /**
     * Written only during class initialization, which the JVM finishes before any other thread can
     * use the class.
     */
    public static final HashMap<String, String[]> translations = new HashMap<>();

    static void put(String pt, String en, String es) {
        // A repeated Portuguese key replaces the earlier pair, since HashMap.put overwrites.
        translations.put(pt, new String[] {en, es});
    }

    static {
        put("In\u00edcio", "Home", "Inicio");
        put("Buscar", "Search", "Buscar");
        put("Minha lista", "My list", "Mi lista");
        put("Filmes", "Movies", "Pel\u00edculas");
        put("S\u00e9ries", "Series", "Series");
        put("Infantil", "Kids", "Infantil");
        put("Ao vivo", "Live", "En vivo");
        put("Conta", "Account", "Cuenta");
        put("Voltar", "Back", "Volver");
        put("Fechar", "Close", "Cerrar");
        put("Cancelar", "Cancel", "Cancelar");
        put("Salvar", "Save", "Guardar");
        put("Sim", "Yes", "S\u00ed");
        put("N\u00e3o", "No", "No");
        put("Limpar", "Clear", "Limpiar");
        put("Adicionar", "Add", "Agregar");
        put("Assistir", "Watch", "Ver");
        put("Detalhes", "Details", "Detalles");
        put("Trailer", "Trailer", "Tr\u00e1iler");
        put("Assistir ao trailer", "Watch trailer", "Ver tr\u00e1iler");
        put("Epis\u00f3dios", "Episodes", "Episodios");
        put("Temporadas", "Seasons", "Temporadas");
        put("Favoritos", "Favorites", "Favoritos");
        // Upper-case labels are keys of their own: "ENTRAR" does not match "Entrar".
        put("ENTRAR", "SIGN IN", "ENTRAR");
        put("COME\u00c7AR", "START", "COMENZAR");
        put("GERAR TESTE GR\u00c1TIS", "GET A FREE TRIAL", "GENERAR PRUEBA GRATIS");
        put("Fale com Suporte", "Contact support", "Contactar soporte");
        put("Trocar acesso", "Switch access", "Cambiar acceso");
        put("Controle parental", "Parental control", "Control parental");
        put("Alterar PIN", "Change PIN", "Cambiar PIN");
        put("Desconectar", "Disconnect", "Desconectar");
        put("Programa\u00e7\u00e3o", "Schedule", "Programaci\u00f3n");
        put("Todos os canais", "All channels", "Todos los canales");
        put("Ordenar", "Sort", "Ordenar");
        put("Ordenar cat\u00e1logo", "Sort catalogue", "Ordenar cat\u00e1logo");
        put("Conectando...", "Connecting...", "Conectando...");
        put("ATUALIZANDO CONTE\u00daDO", "UPDATING CONTENT", "ACTUALIZANDO CONTENIDO");
        put("N\u00e3o foi poss\u00edvel entrar", "Could not sign in", "No se pudo iniciar sesi\u00f3n");
        put("Perfis e servidores  \u203a", "Profiles and servers  \u203a", "Perfiles y servidores  \u203a");
        put("Conta e suporte  \u203a", "Account and support  \u203a", "Cuenta y soporte  \u203a");
        put("Controle parental  \u203a", "Parental control  \u203a", "Control parental  \u203a");
        put("Qualidade de v\u00eddeo  \u203a", "Video quality  \u203a", "Calidad de video  \u203a");
        put("\u00c1udio e legendas  \u203a", "Audio and subtitles  \u203a", "Audio y subt\u00edtulos  \u203a");
        put("Prefer\u00eancias  \u203a", "Preferences  \u203a", "Preferencias  \u203a");
        put("Rede e conex\u00e3o  \u203a", "Network and connection  \u203a", "Red y conexi\u00f3n  \u203a");
        put("Mais recursos  \u203a", "More features  \u203a", "M\u00e1s funciones  \u203a");
        put("Atualizar conte\u00fado  \u203a", "Refresh content  \u203a", "Actualizar contenido  \u203a");
        put("Sair  \u203a", "Sign out  \u203a", "Salir  \u203a");
        put("Configura\u00e7\u00f5es", "Settings", "Configuraci\u00f3n");
        // Maps to itself in both languages, so this label reads the same whatever language is
        // active.
        put("Idioma / Language", "Idioma / Language", "Idioma / Language");
        put("Carregando programa\u00e7\u00e3o...", "Loading schedule...", "Cargando programaci\u00f3n...");
        put("Quem est\u00e1 assistindo?", "Who is watching?", "\u00bfQui\u00e9n est\u00e1 viendo?");
        put("\u00c1udio", "Audio", "Audio");
        put("Legendas", "Subtitles", "Subt\u00edtulos");
        put("Volume", "Volume", "Volumen");
        put("Categorias", "Categories", "Categor\u00edas");
    }
}
