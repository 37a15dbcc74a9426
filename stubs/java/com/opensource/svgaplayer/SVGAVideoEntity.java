// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAVideoEntity), which no registry serves: an
// SVGA animation file as decoded by SVGAParser. The SVGA renderer is not stood in (plain stand-in): this
// only holds the file's name and bytes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String name;
    private final byte[] data;

    SVGAVideoEntity(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }
}
