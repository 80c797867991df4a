package com.baidu.idl.face.platform;

/**
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no registry here serves:
 * the actions a liveness check can ask the user for.
 */
public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadUp,
    HeadDown,
    HeadLeft,
    HeadRight,
    HeadLeftOrRight
}
