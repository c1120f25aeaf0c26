// Stand-in for the JClass page layout library's JCFlowListener: told as a flow begins and ends frames
// and pages.
package com.klg.jclass.page;

public interface JCFlowListener extends java.util.EventListener {

    void frameBegin(JCFlowEvent e);

    void frameEnd(JCFlowEvent e);

    void frameComplete(JCFlowEvent e);

    void pageBegin(JCFlowEvent e);

    void pageEnd(JCFlowEvent e);

    void pageComplete(JCFlowEvent e);
}
