/*
 * Holds the suspension state of a bitmap decode. The saved fields keep the decoder, name, options
 * and size across a suspension, and invokeSuspend re-enters the decoder with this object.
 */
package app.image;

import android.graphics.BitmapFactory;

import decoding.DecodeBlock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeBitmapContinuation extends ContinuationImpl {
    public DecodeBlock savedDecoder;
    public String savedName;
    public BitmapFactory.Options savedOptions;
    public int savedWidth;
    public int savedHeight;
    public Object result;
    public int label;
    public final DecodeBlock decoder;

    public DecodeBitmapContinuation(DecodeBlock decoder, Continuation continuation) {
        this.decoder = decoder;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Stores the resumed value, sets the top bit of label, and calls decode with null and zero
        // arguments. Whatever decode returns, including a suspension marker, is passed back
        // unchanged.
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.decoder.decode(null, 0, 0, this);
    }
}
