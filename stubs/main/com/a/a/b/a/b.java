// The image loader's failure reason under its shipped short name: Universal Image Loader's own.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b extends FailReason {

    public b(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
