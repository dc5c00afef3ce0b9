package functions;

public interface Action {
    Object execute();
}
