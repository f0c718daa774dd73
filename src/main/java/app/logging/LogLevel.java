package app.logging;

/**
 * 日志级别enum
 */
public enum LogLevel {
    //调试
    LevelDebug,
    //普通
    LevelInfo,
    //警告
    LevelWarning,
    //错误
    LevelError,
    //无
    LevelNone
}
