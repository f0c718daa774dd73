package app.logging;

/**
 * 错误处理策略enum
 */
public enum ErrorPolicy
{
    /**
     * 丢弃
     */
    OnErrorDiscard,
    /**
     * 恢复
     */
    OnErrorRecover
}
