package unnamed;

import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/** The player's render view: a TextureView. */
public class RenderViewFactory {
    public static xyz.doikki.videoplayer.render.RenderViewFactory create() {
        return TextureRenderViewFactory.create();
    }
}
