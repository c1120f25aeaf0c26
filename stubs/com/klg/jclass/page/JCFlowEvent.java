// Stand-in for the JClass page layout library's JCFlowEvent: a flow moved to a new frame or page.
package com.klg.jclass.page;

import java.util.EventObject;

public class JCFlowEvent extends EventObject {

    public JCFlowEvent(JCFlow source) {
        super(source);
    }

    public JCFlow getSource() {
        return (JCFlow) super.getSource();
    }
}
