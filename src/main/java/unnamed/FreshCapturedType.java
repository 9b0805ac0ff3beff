/*
 * A captured type made by capturedArguments. Its constructor is a CapturedConstructorImpl that
 * keeps the projection it stands for; lowerType is the projection's type for an in projection.
 */
package unnamed;

public final class FreshCapturedType extends ConcreteSimpleType implements CapturedTypeHandle {
    public final CaptureState status;
    public final ResolvedType lowerType;

    public FreshCapturedType(CapturedConstructorImpl constructor, CaptureState status, ResolvedType lowerType, boolean nullable) {
        super(constructor, new TypeArgumentList(), nullable);
        this.status = status;
        this.lowerType = lowerType;
    }
}
