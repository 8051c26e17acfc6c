package unnamed;

import java.nio.charset.StandardCharsets;

/** A FLAC picture block (METADATA_BLOCK_PICTURE), kept as its mime type and description. */
public final class PictureParser {
    public static ParcelItemI parsePicture(BitReader data) {
        data.readInt();
        String mime = data.readString(data.readInt(), StandardCharsets.US_ASCII);
        String description = data.readString(data.readInt(), StandardCharsets.UTF_8);
        return new ParcelItemI("picture:" + mime, description);
    }
}
