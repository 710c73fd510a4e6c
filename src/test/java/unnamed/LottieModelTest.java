package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class LottieModelTest {
    private LottieComposition composition;

    @Before
    public void setUp() {
        // frames 0..60 at 30 fps
        composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.7\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":[]}", null).getValue();
    }

    private static JsonReader reader(String json) {
        return JsonReader.of(Okio.buffer(Okio.source(new ByteArrayInputStream(json.replace('\'', '"').getBytes()))));
    }

    @Test
    public void parsesLayerTransformDroppingDefaults() throws IOException {
        AnimatableTransform2 t = AnimatableTransformParser.parse(reader("{'a':{'a':0,'k':[10,20,0]},'p':{'a':0,'k':[50,60,0]},"
                + "'s':{'a':0,'k':[100,100,100]},'rz':{'a':0,'k':45},'o':{'a':0,'k':80},'sk':{'a':0,'k':0},'sa':{'a':0,'k':30}}"), composition);
        float dp = Utils.dpScale();
        assertEquals(new PointF(10 * dp, 20 * dp), t.getAnchorPoint().getKeyframes().get(0).startValue);
        assertEquals(new PointF(50 * dp, 60 * dp), t.getPosition().getKeyframes().get(0).startValue);
        assertNull(t.getScale());           // 100% is the default
        assertNull(t.getSkew());            // 0 is the default
        assertEquals(45f, t.getRotation().getKeyframes().get(0).startValue, 0f);   // "rz" is read as "r"
        assertTrue(composition.getWarnings().contains("Lottie doesn't support 3D layers."));
        assertEquals(80, (int) t.getOpacity().getKeyframes().get(0).startValue);
        assertEquals(30f, t.getSkewAngle().getKeyframes().get(0).startValue, 0f);
    }

    @Test
    public void parsesShapeGroupWithFillAndTrimPath() throws IOException {
        ShapeGroup group = (ShapeGroup) ShapeContentParser.parse(reader("{'ty':'gr','nm':'Group 1','it':["
                + "{'ty':'fl','nm':'Fill 1','c':{'a':0,'k':[1,0,0,1]},'o':{'a':0,'k':50},'r':2},"
                + "{'ty':'tm','nm':'Trim 1','s':{'a':0,'k':10},'e':{'a':1,'k':[{'t':0,'s':[0]},{'t':30,'s':[100]}]},'o':{'a':0,'k':0},'m':2}]}"),
                composition);
        assertEquals("Group 1", group.getName());
        ShapeFill fill = (ShapeFill) group.getItems().get(0);
        assertEquals("Fill 1", fill.getName());
        assertEquals(Color.RED, (int) fill.getColor().getKeyframes().get(0).startValue);
        assertEquals(50, (int) fill.getOpacity().getKeyframes().get(0).startValue);
        assertEquals(Path.FillType.EVEN_ODD, fill.getFillType());
        ShapeTrimPath trim = (ShapeTrimPath) group.getItems().get(1);
        assertEquals(ShapeTrimPath.Type.INDIVIDUALLY, trim.getType());
        assertEquals(10f, trim.getStart().getKeyframes().get(0).startValue, 0f);
        List<Keyframe<Float>> end = trim.getEnd().getKeyframes();
        assertEquals(1, end.size());
        assertEquals(100f, end.get(0).endValue, 0f);
        assertEquals(30f, end.get(0).endFrame, 0f);
    }

    @Test
    public void parsesKeyframeListWithEasingHoldAndEndFrames() throws IOException {
        List<Keyframe<Float>> keyframes = KeyframeParser.parseKeyframes(reader("{'a':1,'k':["
                + "{'t':0,'s':[0],'e':[10],'o':{'x':[0.9],'y':[0]},'i':{'x':[1],'y':[1]}},{'t':10,'s':[10],'h':1},{'t':20,'s':[5]}]}"),
                composition, 1f, FloatParser.INSTANCE::parse, false);
        assertEquals(2, keyframes.size());        // the last, open keyframe is dropped
        Keyframe<Float> first = keyframes.get(0);
        assertEquals(10f, first.endFrame, 0f);
        assertEquals(10f, first.endValue, 0f);
        assertTrue(first.interpolator.getInterpolation(0.5f) < 0.4f);   // eased in
        Keyframe<Float> hold = keyframes.get(1);
        assertEquals(20f, hold.endFrame, 0f);
        assertEquals(10f, hold.endValue, 0f);

        // two dimensions with their own easing
        Keyframe<PointF> split = KeyframeParser.parseKeyframes(reader("{'k':[{'t':0,'s':[0,0],'e':[1,1],"
                + "'o':{'x':[0.9,0.1],'y':[0,0]},'i':{'x':[1,0.2],'y':[1,1]}},{'t':10}]}"), composition, 1f, PointFParser.INSTANCE, true).get(0);
        assertTrue(split.xInterpolator.getInterpolation(0.5f) < split.yInterpolator.getInterpolation(0.5f));

        // path keyframes of a position: the end point is borrowed from the next keyframe and the path built
        AnimatableValue2<PointF, PointF> position = AnimatablePathValueParser.parsePosition(reader("{'a':1,'k':["
                + "{'t':0,'s':[0,0],'to':[10,0],'ti':[-10,0]},{'t':30,'s':[20,0]}]}"), composition);
        PathKeyframe path = (PathKeyframe) position.getKeyframes().get(0);
        assertEquals(1, position.getKeyframes().size());
        assertEquals(new PointF(20 * Utils.dpScale(), 0), path.endValue);
        assertTrue(path.getPath() != null);
        AnimationBase<PointF, PointF> move = position.createAnimation();
        move.setProgress(0.25f);
        assertEquals(10 * Utils.dpScale(), move.getValue().x, 0.05f);
        AnimationBase<PointF, PointF> curve = AnimatablePathValueParser.parsePosition(reader("{'k':["
                + "{'t':0,'s':[0,0],'to':[0,40],'ti':[0,40]},{'t':60,'s':[40,0]}]}"), composition).createAnimation();
        curve.setProgress(0.5f);
        assertEquals(30 * Utils.dpScale(), curve.getValue().y, 0.5f);
    }

    @Test
    public void keyframeAnimationsGiveValueAtProgress() {
        LinearInterpolator linear = new LinearInterpolator();
        FloatKeyframeAnimation floats = new FloatKeyframeAnimation(Arrays.asList(
                new Keyframe<>(composition, 0f, 100f, linear, 0f, 30f), new Keyframe<>(composition, 100f, 50f, linear, 30f, 60f)));
        floats.setProgress(0.25f);
        assertEquals(50f, floats.getFloatValue(), 0.01f);
        floats.setProgress(0.75f);
        assertEquals(75f, floats.getValue(), 0.05f);   // lottie ends the composition at op - 0.01

        GradientColor from = new GradientColor(new float[]{0f, 1f}, new int[]{Color.RED, Color.BLUE});
        GradientColor to = new GradientColor(new float[]{0.2f, 1f}, new int[]{Color.BLUE, Color.RED});
        GradientColorAnimation gradient = new GradientColorAnimation(Collections.singletonList(
                new Keyframe<>(composition, from, to, linear, 0f, 60f)));
        gradient.setProgress(0.5f);
        GradientColor mid = gradient.getValue();
        assertEquals(0.1f, mid.getPositions()[0], 0.001f);
        assertEquals(GammaEvaluator.evaluate(0.5f, Color.RED, Color.BLUE), mid.getColors()[0]);

        ShapeData top = new ShapeData(new PointF(0, 0), false, Collections.singletonList(
                new CubicCurveData(new PointF(0, 0), new PointF(10, 0), new PointF(10, 0))));
        ShapeData bottom = new ShapeData(new PointF(0, 20), false, Collections.singletonList(
                new CubicCurveData(new PointF(0, 20), new PointF(10, 20), new PointF(10, 20))));
        PathAnimation path = new PathAnimation(Collections.singletonList(new Keyframe<>(composition, top, bottom, linear, 0f, 60f)));
        path.setProgress(0.5f);
        RectF bounds = new RectF();
        path.getValue().computeBounds(bounds, true);
        assertEquals(10f, bounds.top, 0.01f);
        assertEquals(10f, bounds.bottom, 0.01f);
        assertEquals(10f, bounds.right, 0f);
    }

    @Test
    public void blendsArgbColours() {
        assertEquals(0xFF7F0000, ColorBlender.blendColors(0.5f, 0xFF000000, 0xFFFF0000));
        assertEquals(0x3F20003F, ColorBlender.blendColors(0.25f, 0x00000000, 0xFF8101FF));   // each channel truncated
        assertEquals(0xFF102030, ColorBlender.blendColors(0f, 0xFF102030, 0x00FFFFFF));
    }

    @Test
    public void malformedInput() throws IOException {
        // no "ty": nothing to build
        assertNull(ShapeContentParser.parse(reader("{'nm':'x','d':1}"), composition));
        // an expression instead of keyframes: a warning and no keyframes
        assertTrue(KeyframeParser.parseKeyframes(reader("'$bm_rt(1)'"), composition, 1f, FloatParser.INSTANCE::parse, false).isEmpty());
        assertTrue(composition.getWarnings().contains("Lottie doesn't support expressions."));
        try {
            AnimatableTransformParser.parse(reader("{'a':{'k':[1,"), composition);
            fail("truncated JSON must fail");
        } catch (IOException expected) {
            assertNotEquals(null, expected);
        }
    }
}
